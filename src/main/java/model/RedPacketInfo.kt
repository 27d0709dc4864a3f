package model

/** A red-packet message seen by the notification listener: its title, 0 WeChat / 1 QQ, post time. */
class RedPacketInfo {
    var title: String? = null
    var type: Int = 0
    var postTime: Long = 0L
}
