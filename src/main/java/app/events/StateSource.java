package app.events;

public class StateSource extends ListenerHub {
}
