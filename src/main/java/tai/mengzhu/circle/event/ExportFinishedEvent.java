package tai.mengzhu.circle.event;

/**
 * Posted on EventBus once an export has been written, so that lists of exported videos reload.
 */
public class ExportFinishedEvent {
}
