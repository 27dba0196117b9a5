package channels;

import channel.MessageEncoder;
import engine.MessageBus;

// A named channel on the engine's message bus.
public class ChannelHandle {
    public final MessageBus bus;
    public final String name;
    public final MessageEncoder codec;
    public final Object taskQueue;

    public ChannelHandle(MessageBus bus, String name, MessageEncoder codec, Object taskQueue) {
        this.bus = bus;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    // Registers the handler with the bus under the channel's name.
    public void setHandler(Object handler) {
        bus.setMessageHandler(name, handler);
    }
}
