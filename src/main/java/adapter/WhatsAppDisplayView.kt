package adapter

/**
 * The WhatsApp result page as its list adapter sees it: told the selected bytes after each
 * selection change.
 */
interface WhatsAppDisplayView {
    fun onSelectionChanged(selectedBytes: Long)
}
