package history

import W3.d_2
import W3.f_2
import historydb.createDatabase
import historydb.schema

public interface HistoryDatabase {
    public val listeningHistoryQueries: ListeningHistoryQueries

    public companion object {
        public val Schema: f_2
            get() = HistoryDatabase::class.schema

        /**
         * Builds the database on the given driver. Schema describes what that database expects.
         */
        public operator fun invoke(driver: d_2): HistoryDatabase =
            HistoryDatabase::class.createDatabase(driver)
    }
}
