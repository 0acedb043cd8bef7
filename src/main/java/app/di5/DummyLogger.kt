/*
 * Implements Mapper by printing each message, with a prefix, to standard output.
 */
package app.di5

import logging.Mapper

class DummyLogger() : Mapper {
    override fun log(message: String) {
        println("DummyLogger: $message")
    }
}
