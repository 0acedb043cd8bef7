/*
 * Builds an EnvironmentUiModel from the getters and setters a backend supplies. The getters are
 * called once, while create or createWithBranch runs. The setters run later, from the drop-down
 * and the branch input.
 */
package app.debug.environments

/**
 * One backend's block on the debug screen: a titled drop-down of its environments and, for
 * createWithBranch, a text input for the branch. Values and the current choice are read once, when
 * the section is built.
 */
class EnvironmentSection private constructor(
    val uiModel: EnvironmentUiModel
) {
    companion object {
        /**
         * Leaves the branch input null, so only the drop-down shows. Labels are each value's
         * toString, and the selected index is indexOf the current value. For [A, B, C] with B,
         * index 1 is selected, and a null or unlisted current gives -1. Picking position 2 casts C
         * to T and passes it to setEnvironment.
         */
        fun <T> create(
            title: String,
            getConfigList: () -> List<*>,
            getEnvironment: () -> T?,
            setEnvironment: (T) -> Unit
        ): EnvironmentSection = EnvironmentSection(
            EnvironmentUiModel(SubSectionUiModel(title), dropDown(getConfigList(), getEnvironment(), setEnvironment), null)
        )

        /**
         * Builds the same drop-down as create, plus an input that starts with getBranch's value at
         * build time and sends edits to setBranch.
         */
        fun <T> createWithBranch(
            title: String,
            getConfigList: () -> List<*>,
            getEnvironment: () -> T?,
            setEnvironment: (T) -> Unit,
            setBranch: (String) -> Unit,
            getBranch: () -> String,
            branchLabel: String
        ): EnvironmentSection = EnvironmentSection(
            EnvironmentUiModel(
                SubSectionUiModel(title),
                dropDown(getConfigList(), getEnvironment(), setEnvironment),
                InputUiModel(branchLabel, getBranch(), setBranch)
            )
        )

        // The list holds the values of T the setter takes; selecting position i writes values[i].
        @Suppress("UNCHECKED_CAST")
        private fun <T> dropDown(values: List<*>, current: T?, setEnvironment: (T) -> Unit) = DropDownUiModel(
            label = null,
            values = values.map { it.toString() },
            selectedIndex = values.indexOf(current),
            select = { setEnvironment(values[it] as T) }
        )
    }
}
