package com.jalnetor.ShooterGame;

import com.badlogic.gdx.Game;

/**
 * The libGDX game: it shows GameScreen, which builds every menu and the game itself.
 */
public class ShooterGame extends Game {

	final PlayServices services;

	public ShooterGame(PlayServices services) {
		this.services = services;
	}

	@Override
	public void create() {
		GameScreen.playServices = services;
		setScreen(new GameScreen());
	}
}
