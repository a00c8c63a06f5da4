/*
 * Signals use of a closed channel, always with one fixed message.
 */
package obfuscated.cache.pages

class ChannelClosedException : IllegalStateException("Channel was closed")
