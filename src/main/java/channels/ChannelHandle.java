package channels;

import channel.MessageEncoder;
import engine.MessageBus;

// A named channel on the engine's message bus; the bus's handler does the encoding, so codec and
// taskQueue are not kept.
public class ChannelHandle {
    private final MessageBus bus;
    private final String name;

    public ChannelHandle(MessageBus bus, String name, MessageEncoder codec, Object taskQueue) {
        this.bus = bus;
        this.name = name;
    }

    // Registers the handler with the bus under the channel's name.
    public void setHandler(Object handler) {
        bus.setMessageHandler(name, handler);
    }
}
