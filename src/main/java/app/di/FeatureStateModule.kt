package app.di

/**
 * The module that TaggedDelegate kind 2 is built with, next to the feature-state provider; the
 * provider alone supplies the value, so the module has no members.
 */
class FeatureStateModule
