package menu

/** A menu as appcompat builds it, under the name these callers use. */
typealias MenuModel = androidx.appcompat.view.menu.MenuBuilder
