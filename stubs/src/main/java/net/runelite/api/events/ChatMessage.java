// Stands in for the game client's API: the event of a chat message.
package net.runelite.api.events;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.runelite.api.ChatMessageType;

@Getter
@RequiredArgsConstructor
public class ChatMessage {
    private final ChatMessageType type;
    private final String message;
}
