package obfuscated.cache.pages

/**
 * The history screen's list of one card's readings.
 */
class DetailsAdapter : HistoryAdapter()
