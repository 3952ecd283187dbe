package app.ui.handlers
