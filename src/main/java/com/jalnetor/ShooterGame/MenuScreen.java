package com.jalnetor.ShooterGame;

/**
 * Which screen GameScreen shows; resumeScreen() goes back one screen from it.
 */
enum MenuScreen {
	MAIN,
	LOBBY,
	DELETE,
	CREATE,
	LEVEL_SELECT,
	GAME
}
