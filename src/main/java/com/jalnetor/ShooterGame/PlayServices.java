package com.jalnetor.ShooterGame;

/**
 * What the game asks of the platform it runs on: the Play Games leaderboard and achievements.
 */
public interface PlayServices {

	void showHighScores();

	void showChallenges();
}
