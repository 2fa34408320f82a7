package gg.normetro.mahoghomes.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesConfig;
import gg.normetro.mahoghomes.model.PlankSack;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.Item;

@TaskDescriptor(name = "Checking plank sack", priority = Integer.MAX_VALUE, blocking = true)
public class CheckSack extends Task {

	private final PlankSack plankSack;
	private final SquireHomesConfig config;

	@Inject
	public CheckSack(final PlankSack plankSack, final SquireHomesConfig config) {
		this.plankSack = plankSack;
		this.config = config;
	}

	@Override
	public boolean run() {
		if (!config.sack()) {
			return false;
		} else {
			if (plankSack.known()) {
				return false;
			} else {
				Item sack = plankSack.getItem();
				if (sack == null) {
					return false;
				}

				sack.interact(strings[0]);
				return true;
			}
		}
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String xorDecode(final String encoded, final String key) {
		String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;

		for (char c : decoded.toCharArray()) {
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}

		return String.valueOf(result);
	}

	private static void initConstants() {
		constants = new int[2];
		constants[0] = 0;
		constants[1] = 1;
	}

	private static int[] constants;

	private static void initStrings() {
		strings = new String[constants[1]];
		strings[constants[0]] = xorDecode("", "");
	}

	private static String[] strings;

	static {
		initConstants();
		initStrings();
	}

}
