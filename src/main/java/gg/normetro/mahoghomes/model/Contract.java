/*
 * Contract tiers, each with the plank item id counted in the inventory.
 */
package gg.normetro.mahoghomes.model;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum Contract {
    BEGINNER(960),
    NOVICE(8778),
    ADEPT(8780),
    EXPERT(8782);

    private final int plankId;
}
