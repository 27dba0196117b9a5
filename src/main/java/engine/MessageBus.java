package engine;

// The engine's message bus, which routes a channel's messages to its handler; the engine supplies it.
public interface MessageBus {
    void setMessageHandler(String channel, Object handler);
}
