package eventbus;

/**
 * 课程变化（如购买成功）事件
 */
public class CourseChangedEvent {
}
