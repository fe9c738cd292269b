package dsl

/** The receiver of a [build] block. */
class DslBuilder
