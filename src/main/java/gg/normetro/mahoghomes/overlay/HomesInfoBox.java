/*
 * Draws a bottom-left status panel on each render call, filled with the time since the plugin's
 * start, the task manager's current task, whether the bank is open, an optional plank-sack count,
 * the current home and the planks banked. Row labels and layout sizes are read from two static
 * tables that the static initializer fills before any instance exists: numbers first, then
 * strings, whose decode helpers themselves index numbers. getPerHour uses the same start time to
 * turn a count into an hourly rate.
 */
package gg.normetro.mahoghomes.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.mahoghomes.SquireHomesPlugin;
import gg.normetro.mahoghomes.model.Home;
import gg.normetro.mahoghomes.model.PlankSack;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.util.Text;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;
import net.unethicalite.api.items.Bank;

public class HomesInfoBox extends OverlayPanel {
	
	private final PlankSack plankSack;
	private final SquireHomesPlugin plugin;
	private final TaskManager taskManager;
	/**
	 * Shared index and size table read by render, the decoders and initStrings, so it must be
	 * filled before any of them runs.
	 */
	private static int[] numbers;
	private static String[] strings;
	private static final String SEPARATOR_TITLE;
	static {
		// Order matters here: initStrings sizes and indexes strings through numbers, and the
		// decode helpers read numbers too, so swapping these calls would fail on a null array.
		HomesInfoBox.initNumbers();
		HomesInfoBox.initStrings();
		SEPARATOR_TITLE = strings[numbers[0]];
	}
	
	@Override
	public Dimension render(final Graphics2D graphics) {
		// Elapsed time since the plugin's recorded start, shown through Time.format in a row
		// below.
		final Duration duration = Duration.between(plugin.getStarted(), Instant.now());
		panelComponent.setBorder(new Rectangle(numbers[0], numbers[0], numbers[0], numbers[0]));
		panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_YELLOW).text(strings[numbers[1]]).build());
		panelComponent.getChildren().add(LineComponent.builder().left(strings[numbers[2]]).right(strings[numbers[3]]).build());
		panelComponent.getChildren().add(LineComponent.builder().left(strings[numbers[4]]).right(Time.format(duration)).build());
		panelComponent.getChildren().add(LineComponent.builder().left(strings[numbers[5]]).right(this.taskManager.getCurrentTask()).build());
		panelComponent.getChildren().add(LineComponent.builder().left(strings[numbers[6]]).right(String.valueOf(Bank.isOpen())).build());
		// The row is added only when the chosen table entry is nonzero; with sack() true the entry
		// is numbers[2], which is " ".length(), so the plank count then always appears.
		if (HomesInfoBox.isNonZero(plugin.getConfig().sack() ? numbers[2] : numbers[1])) {
			panelComponent.getChildren().add(
				LineComponent.builder()
					.left(strings[numbers[7]])
					.right(String.valueOf(plankSack.getPlanks(plugin.getConfig().contract())))
					.build());
		}
		final Home currentHome = plugin.getCurrentHome();
		this.panelComponent.getChildren().add(
			LineComponent.builder()
				.left(strings[numbers[8]])
				.right(currentHome != null ? Text.titleCase(currentHome) : strings[numbers[9]])
				.build());
		
		panelComponent.getChildren().add(LineComponent.builder().left(strings[numbers[10]]).right(String.valueOf(plugin.getPlanksBanked())).build());
		
		final int width = numbers[11];
		// Width is the sum of two table entries; height comes from numbers[1].
		panelComponent.setPreferredSize(new Dimension(width + numbers[12], numbers[1]));
		
		// OverlayPanel draws the rows added above and returns the resulting size.
		return super.render(graphics);
	}
	
	private static boolean isNonZero(final int n) {
		return n != 0;
	}
	
	// Decrypts a Base64 DES payload; the key is the first 8 bytes of the digested password.
	private static String decryptDes(String s, String s2) {
		try {
			// The key bytes are the digest of the second argument cut or padded by Arrays.copyOf
			// to numbers[9] bytes.
			final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
				.digest(s2.getBytes(StandardCharsets.UTF_8)), numbers[9]), "DES");
			final Cipher instance2 = Cipher.getInstance("DES");
			// numbers[3] is "  ".length(), which Cipher treats as its decrypt mode.
			instance2.init(numbers[3], secretKeySpec);
			final byte[] array = instance2.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)));
			s = new String(array, StandardCharsets.UTF_8);
			return s;
		} catch (Exception ex) {
			// Any failure in lookup, key setup, Base64 decoding or decryption prints the trace and
			// yields null, which then sits in strings in place of a label.
			ex.printStackTrace();
			return null;
		}
	}
	
	// Base64-decodes the input, then XORs it with the repeating key.
	private static String decodeXor(String base64, final String s) {
		// The input is Base64-decoded and read as UTF-8 before the per-character XOR.
		base64 = new String(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s.toCharArray();
		// The key position starts at numbers[1] and wraps with the modulus, so a short key repeats
		// across a longer input.
		int n = numbers[1];
		for (final char c : base64.toCharArray()) {
			sb.append((char)(c ^ charArray[n % charArray.length]));
			++n;
		}
		return String.valueOf(sb);
	}
	
	@Inject
	private HomesInfoBox(final SquireHomesPlugin plugin, final PlankSack plankSack) {
		this.plugin = plugin;
		// The task manager is taken from the plugin once here and read on every render.
		this.taskManager = plugin.getManager();
		this.plankSack = plankSack;
		this.setPosition(OverlayPosition.BOTTOM_LEFT);
		// Bottom-left, low-priority placement is set once at construction.
		this.setPriority(OverlayPriority.LOW);
	}
	
	// Decrypts a Base64 payload with a key derived from the digested password.
	private static String decryptCipher(String base64, final String s) {
		try {
			final MessageDigest messageDigest = MessageDigest.getInstance("");
			final byte[] array = messageDigest.digest(s.getBytes(StandardCharsets.UTF_8));
			// Unlike decryptDes, the whole digest is used as the key, with no truncation.
			final SecretKeySpec key = new SecretKeySpec(array, "");
			final Cipher instance2 = Cipher.getInstance("");
			instance2.init(numbers[3], key);
			final byte[] array2 = instance2.doFinal(Base64.getDecoder().decode(base64.getBytes(StandardCharsets.UTF_8)));
			base64 = new String(array2, StandardCharsets.UTF_8);
			return base64;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	public long getPerHour(final int n) {
		final Duration duration = Duration.between(plugin.getStarted(), Instant.now());
		if (!duration.isZero()) {
			// Rate is count times milliseconds per hour over elapsed milliseconds, cast to int;
			// for example 50 planks after 30 minutes gives 50 × 3,600,000 / 1,800,000 = 100.
			return (int) ((double) n * Duration.ofHours(1L).toMillis() / duration.toMillis());
		}
		// A zero elapsed duration returns 0 instead of dividing.
		return 0L;
	}
	
	private static void initNumbers() {
		(HomesInfoBox.numbers = new int[14])[0] = (0x76 ^ 0x1C) ^ (0x46 ^ 0x26);
		HomesInfoBox.numbers[1] = ((0x8C ^ 0x96) ^ (0x64 ^ 0x59)) & ((0x73 ^ 0x2A) ^ (0x54 ^ 0x2A) ^ -" ".length());
		// Entries 2 to 4 are simply the lengths of one-, two- and three-space strings.
		HomesInfoBox.numbers[2] = " ".length();
		HomesInfoBox.numbers[3] = "  ".length();
		HomesInfoBox.numbers[4] = "   ".length();
		HomesInfoBox.numbers[5] = (17 + 65 - -31 + 52) ^ (76 + 78 - 73 + 80);
		HomesInfoBox.numbers[6] = 0x82 ^ 0x87;
		HomesInfoBox.numbers[7] = (0x55 ^ 0x19) ^ (0xC5 ^ 0x8F);
		HomesInfoBox.numbers[8] = (123 + 42 - 164 + 152) ^ (18 + 71 - 31 + 100);
		HomesInfoBox.numbers[9] = (0x85 ^ 0x98) ^ (0x26 ^ 0x33);
		HomesInfoBox.numbers[10] = (26 + 123 - 35 + 18) ^ (140 + 63 - 72 + 10);
		HomesInfoBox.numbers[11] = ~0x7280 & 0x7382;
		HomesInfoBox.numbers[12] = 0x16 ^ 2;
		HomesInfoBox.numbers[13] = (0x56 ^ 0x74) ^ (0x16 ^ 0x3F);
	}
	
	private static void initStrings() {
		(strings = new String[HomesInfoBox.numbers[13]])[HomesInfoBox.numbers[1]] = decryptCipher("", "");
		HomesInfoBox.strings[HomesInfoBox.numbers[2]] = decryptCipher("", "");
		HomesInfoBox.strings[HomesInfoBox.numbers[3]] = decryptDes("", "");
		HomesInfoBox.strings[HomesInfoBox.numbers[4]] = decodeXor("", "");
		HomesInfoBox.strings[HomesInfoBox.numbers[5]] = decryptCipher("", "");
		HomesInfoBox.strings[HomesInfoBox.numbers[6]] = decodeXor("", "");
		HomesInfoBox.strings[HomesInfoBox.numbers[7]] = decodeXor("", "");
		HomesInfoBox.strings[HomesInfoBox.numbers[8]] = decryptCipher("", "");
		HomesInfoBox.strings[HomesInfoBox.numbers[9]] = decryptCipher("", "");
		HomesInfoBox.strings[HomesInfoBox.numbers[10]] = decodeXor("", "");
		HomesInfoBox.strings[HomesInfoBox.numbers[0]] = decryptDes("", "");
	}
}
