package app.theme2

/** The app palette: AppColors prints itself as DalnoraColors; both names are the one class. */
typealias DalnoraColors = AppColors
