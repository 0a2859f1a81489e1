package s3

/** The Compose modifier, under the name the program's generated code gives it. */
typealias s = androidx.compose.ui.Modifier
