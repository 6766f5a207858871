package app.events;

public class StatusSource extends ListenerHub {
}
