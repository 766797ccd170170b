package tai.mengzhu.circle.entity.event;

/**
 * Stages of a file transfer that a SendFileEvent can report.
 */
public enum TransmissionType {
    SENDING, //发送中
    PROGRESS, //进度
    SUCCESS,//发送成功
    FAIL//发送失败
}
