package gg.normetro.mahoghomes.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesPlugin;
import gg.normetro.mahoghomes.model.Home;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

@TaskDescriptor(name = "Finishing Task", priority = 35)
public class CompleteTask extends Task {

	private final SquireHomesPlugin plugin;

	@Inject
	public CompleteTask(SquireHomesPlugin plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean run() {
		if (!plugin.isWorkFinished() || Bank.isOpen()) {
			return false;
		}

		Home currentHome = plugin.getCurrentHome();
		if (currentHome == null) {
			return false;
		}

		if (Players.getLocal() == null || !currentHome.getArea()
				.contains2D(Players.getLocal().getWorldLocation())) {
			return false;
		}

		if (Dialog.isOpen()) {
			Dialog.invokeDialog(
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.CHAT_OPTION_ONE,
					DialogOption.PLAYER_CONTINUE
			);
			return true;
		}

		NPC owner = NPCs.getNearest(currentHome.getNpcId());

		if (owner != null) {
			if (Reachable.isInteractable(owner)) {
				owner.interact(strings[0]);
			} else {
				if (Movement.shouldWalk()) {
					Movement.walkTo(owner);
				}
			}
			return true;
		} else {
			if (Players.getLocal().getPlane() == 1) {
				TileObject ladder = TileObjects.getNearest(currentHome.getLadderIds());
				if (ladder != null) {
					if (!Reachable.isInteractable(ladder)) {
						Movement.walkTo(ladder);
					} else {
						ladder.interact(strings[1]);
						sleep(3);
					}
					return true;
				}
			}
		}
		return false;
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

	private static String decryptCipher(final String encrypted, final String keyString) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
					MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (final Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void initConstants() {
		constants = new int[5];
		constants[0] = 0;
		constants[1] = 4;
		constants[2] = 1;
		constants[3] = 2;
		constants[4] = 3;
	}

	private static int[] constants;

	private static void initStrings() {
		strings = new String[constants[3]];
		strings[constants[0]] = decryptCipher("", "");
		strings[constants[2]] = xorDecode("", "");
	}

	private static String[] strings;

	static {
		initConstants();
		initStrings();
	}

}
