package privacy

/** The bodies of the onboarding's privacy steps under the name their screens use (ContentBodies(6) is analytics). */
typealias ContentBodies = ContentLambda
