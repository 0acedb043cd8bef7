/*
 * Orders schedule day items by ascending startDate; the grid use case sorts mapped items with it.
 */
package com.talviren.domain.schedule

import scheduleitem.ScheduleDayItemEntity

class StartTimeComparator : Comparator<ScheduleDayItemEntity> {
    override fun compare(a: ScheduleDayItemEntity, b: ScheduleDayItemEntity) =
        compareValues(a.startDate, b.startDate)
}
