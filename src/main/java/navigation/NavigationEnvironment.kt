/*
 * The two targets the navigation tabs' layout requests can point at.
 */
package navigation

/**
 * Where the navigation tabs' layout requests point: the remote layout ids or the mocked local ones.
 */
enum class NavigationEnvironment {
    Remote,
    Mocked,
}
