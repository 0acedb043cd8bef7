package app.car

/**
 * How the car draws an item (a list row or a grid tile): the car model's CardLayout.
 */
typealias PresentationType = model.CardLayout
