package menu

/** Told when a menu (or a sub-menu) opens and when it closes. */
interface MenuCallback {
    fun onMenuOpened(j: MenuModel): Boolean
    fun onMenuClosed(j: MenuModel, allMenusAreClosing: Boolean)
}
