package fr.talviren.alarm.ui.adapter
