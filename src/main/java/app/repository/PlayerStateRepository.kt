package app.repository

interface PlayerStateRepository
