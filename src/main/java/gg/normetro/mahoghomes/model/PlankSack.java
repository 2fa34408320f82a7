package gg.normetro.mahoghomes.model;

import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Data;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@Singleton
@Data
public class PlankSack
{

	private static final Pattern CHECK_PLANKS_PATTERN = Pattern.compile(decrypt("IRAoBl3DhzBqT+1Z2CSHiQ8xM+lDyAVbYOmmnJnNm5c8+xkjLDytVdZAEx54c/bLEOE7T9KeXB0JC+hrUtHZBxp/lZeLZ/AkEOE7T9KeXB0qzCRS9OhA9A==", "jSKKd"));
	// -1 means the count is not known yet
	private int normal = -1;
	private int oak = -1, teak = -1, mahogany = -1;

	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		if (event.getType() != ChatMessageType.GAMEMESSAGE)
		{
			return;
		}

		final String message = Text.sanitize(Text.removeTags(event.getMessage()));
		final Matcher matcher = CHECK_PLANKS_PATTERN.matcher(message);

		// The whole cleaned message must match; groups 1 to 4 are read as normal, oak, teak and
		// mahogany.
		if (matcher.matches())
		{
			normal = Integer.parseInt(matcher.group(1));
			oak = Integer.parseInt(matcher.group(2));
			teak = Integer.parseInt(matcher.group(3));
			mahogany = Integer.parseInt(matcher.group(4));
		}
	}

	public void add(int plankId, int value)
	{
		// Adding is removing a negated amount, so both share the 0..28 clamp; e.g. oak 10 plus 5
		// gives 15, and teak 26 plus 5 gives 28.
		remove(plankId, -value);
	}

	public void remove(int plankId, int value)
	{
		// Ids follow the same 0..3 order as getPlanks; any other id changes nothing.
		switch (plankId)
		{
			case 0:
				normal = clamp(normal - value);
				break;
			case 1:
				oak = clamp(oak - value);
				break;
			case 2:
				teak = clamp(teak - value);
				break;
			case 3:
				mahogany = clamp(mahogany - value);
				break;
		}
	}

	private int clamp(int value)
	{
		// A count of -1 passed through here stops being -1, so known() can turn true without a
		// check message.
		return Math.max(0, Math.min(28, value));
	}

	public int getPlanks(Contract contract)
	{
		// Depends on Contract's declaration order: ordinals 1..3 read oak, teak and mahogany, and
		// any other ordinal reads normal.
		switch (contract.ordinal())
		{
			case 1:
				return oak;
			case 2:
				return teak;
			case 3:
				return mahogany;
		}

		return normal;
	}

	public boolean known()
	{
		return normal != -1 && oak != -1 && teak != -1 && mahogany != -1;
	}

	public boolean isFull(Contract contract)
	{
		return getPlanks(contract) >= 28;
	}

	public Item getItem()
	{
		return Inventory.getFirst(24882, 25629);
	}

	public Item getBankItem()
	{
		return Bank.Inventory.getFirst(24882, 25629);
	}

	public void init()
	{
		// Setting all four back to -1 keeps known() false until the next check message.
		normal = teak = mahogany = oak = -1;
	}

	private static String decrypt(String message, String key)
	{
		try
		{
			SecretKeySpec sks = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, sks);
			return new String(cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// A null here makes Pattern.compile throw while the class is being initialised.
			return null;
		}
	}

}
