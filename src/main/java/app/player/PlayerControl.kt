/*
 * Models the controls a player screen can show as a sealed hierarchy in two groups.
 * ActionableControl members expose a PlayerAction2 through action, and the plain controls are
 * identified by an id string alone. Every class defines value equality by hand over its
 * constructor properties, with hashCode built by the same 31-based fold, so controls act as map
 * keys and set members by content. Equality of an actionable control relies on the nested action's
 * equals, so it compares only as deeply as that action's own definition does.
 */
package app.player

sealed interface PlayerControl {

    /**
     * Not sealed itself, so a when over PlayerControl can cover its implementations with one
     * ActionableControl branch but cannot check them exhaustively.
     */
    interface ActionableControl : PlayerControl {
        val action: PlayerAction2

        /**
         * Narrows action to OpenSheetAction, so a three-dots control can only be built with a
         * sheet-opening action, while the other actionable controls accept any PlayerAction2.
         */
        class ThreeDotsControl(val id: String, override val action: PlayerAction2.OpenSheetAction) :
            ActionableControl {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ThreeDotsControl) return false
                if (id != other.id) return false
                if (action != other.action) return false
                return true
            }

            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + action.hashCode()
                return result
            }

            override fun toString(): String = "ThreeDots(id=$id, action=$action)"
        }

        /**
         * Sticky takes part in equals and hashCode, so two favorite controls differing only in
         * sticky are unequal.
         */
        class FavoriteControl(val id: String, override val action: PlayerAction2, val sticky: Boolean) :
            ActionableControl {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is FavoriteControl) return false

                if (id != other.id) return false
                if (action != other.action) return false
                if (sticky != other.sticky) return false

                return true
            }

            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + action.hashCode()
                // Boolean.hashCode is 1231 for true and 1237 for false, so the result differs by 6
                // between the two sticky states.
                result = 31 * result + sticky.hashCode()
                return result
            }

            override fun toString(): String = "Favorite(id=$id, action=$action, sticky=$sticky)"
        }

        class TitleControl(override val action: PlayerAction2) :
            ActionableControl {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TitleControl) return false
                if (action != other.action) return false
                return true
            }

            /**
             * The hash is the action's hash alone; a SubtitleControl holding the same action
             * hashes identically yet stays unequal because the type check fails.
             */
            override fun hashCode(): Int = action.hashCode()

            override fun toString(): String = "Title(action=$action)"
        }

        class SubtitleControl(override val action: PlayerAction2) :
            ActionableControl {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SubtitleControl) return false
                if (action != other.action) return false
                return true
            }

            override fun hashCode(): Int = action.hashCode()

            override fun toString(): String = "Subtitle(action=$action)"
        }

        /**
         * Unlike FavoriteControl it has no sticky flag; its text shares the Bookmark( prefix with
         * BookmarkAction.
         */
        class BookmarkControl(val id: String, override val action: PlayerAction2) :
            ActionableControl {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BookmarkControl) return false
                if (id != other.id) return false
                if (action != other.action) return false
                return true
            }

            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + action.hashCode()
                return result
            }

            override fun toString(): String = "Bookmark(id=$id, action=$action)"
        }
    }

    /**
     * Each id-only control compares and hashes by id alone, and the type check keeps, say, a
     * LiveControl and a BackToLiveControl with the same id unequal.
     */
    class LiveControl(val id: String) : PlayerControl {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LiveControl) return false
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int = id.hashCode()
        override fun toString(): String = "Live(id=$id)"
    }

    class SpeedControl(val id: String) : PlayerControl {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SpeedControl) return false
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int = id.hashCode()
        /**
         * Prints ChangePlaybackSpeed rather than the class name.
         */
        override fun toString(): String = "ChangePlaybackSpeed(id=$id)"
    }

    class BackToLiveControl(val id: String) : PlayerControl {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BackToLiveControl) return false
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int = id.hashCode()
        override fun toString(): String = "BackToLive(id=$id)"
    }

    class AdControl(val id: String) : PlayerControl {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdControl) return false
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int = id.hashCode()
        override fun toString(): String = "Ad(id=$id)"
    }

    class SkipAdControl(val id: String) : PlayerControl {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SkipAdControl) return false
            if (id != other.id) return false
            return true
        }

        override fun hashCode(): Int = id.hashCode()
        override fun toString(): String = "SkipAd(id=$id)"
    }
}
