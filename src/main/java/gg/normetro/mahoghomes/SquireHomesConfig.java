/*
 * Settings stored under the squirehomes group: the contract tier, BEGINNER by default, whose plank
 * id the plugin counts, and whether to use the plank sack, off by default.
 */
package gg.normetro.mahoghomes;

import gg.normetro.mahoghomes.model.Contract;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirehomes")
public interface SquireHomesConfig extends Config {

    @ConfigItem(keyName = "contract", name = "Contract", description = "The contract tier to take, which sets the planks used")
    default Contract contract() {
        return Contract.BEGINNER;
    }

    @ConfigItem(keyName = "sack", name = "Use plank sack", description = "Check and empty the plank sack")
    default boolean sack() {
        return false;
    }
}
