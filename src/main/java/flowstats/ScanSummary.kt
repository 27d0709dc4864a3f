package flowstats

/**
 * Header of one flow-monitor page: today's total, today's received, today's sent and the month's
 * total, each already formatted.
 */
data class ScanSummary(
    val title: CharSequence?,
    val subtitle: CharSequence?,
    val detail: CharSequence?,
    val month: CharSequence?,
)
