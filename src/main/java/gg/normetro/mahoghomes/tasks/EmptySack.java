package gg.normetro.mahoghomes.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.mahoghomes.SquireHomesConfig;
import gg.normetro.mahoghomes.SquireHomesPlugin;
import gg.normetro.mahoghomes.model.Contract;
import gg.normetro.mahoghomes.model.PlankSack;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Emptying sack", priority = 100)
public class EmptySack extends Task {

	private final SquireHomesPlugin plugin;
	private final SquireHomesConfig config;
	private final PlankSack sack;

	@Inject
	public EmptySack(SquireHomesPlugin plugin, SquireHomesConfig config, PlankSack sack) {
		this.plugin = plugin;
		this.config = config;
		this.sack = sack;
	}

	@Override
	public boolean run() {
		if (!config.sack()) {
			return false;
		}

		if (!sack.known()) {
			return false;
		}

		Player player = Players.getLocal();
		if (player == null || player.isAnimating() || player.isMoving()) {
			return false;
		}

		Contract contract = config.contract();

		// Only empty when at least ten inventory slots are free
		if (!(Inventory.getFreeSlots() >= constants[1] && sack.getPlanks(contract) > 0)) {
			return false;
		}

		Item sackItem = sack.getItem();
		if (sackItem == null) {
			return false;
		}

		int plankCount = Math.min(sack.getPlanks(contract), Inventory.getFreeSlots());

		sackItem.interact(strings[0]);
		sleep(3);

		sack.remove(contract.ordinal(), plankCount);
		return true;
	}

	private static void initConstants() {
		constants = new int[5];
		constants[0] = 0;
		constants[1] = 10;
		constants[2] = 3;
		constants[3] = 1;
		constants[4] = 2;
	}

	static private int[] constants;

	private static void initStrings() {
		strings = new String[constants[3]];
		strings[constants[0]] = decryptBlowfish("", "mNUPD");
	}

	private static String decryptBlowfish(final String encrypted, final String keyString) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(keyString.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
					StandardCharsets.UTF_8);
		} catch (final Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	static String[] strings;

	static {
		initConstants();
		initStrings();
	}

}
