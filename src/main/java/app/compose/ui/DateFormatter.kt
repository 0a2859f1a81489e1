package app.compose.ui

import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api

/** The formatter of the date picker's headline and year texts (the Material 3 default one). */
@OptIn(ExperimentalMaterial3Api::class)
fun DateFormatter(): Any = DatePickerDefaults.dateFormatter()
