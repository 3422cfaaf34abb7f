// Stands in for an obfuscated name inside guava (served): the hasher a component feeds, guava's Hasher.
package com.google.common.hash

typealias c_2 = Hasher
