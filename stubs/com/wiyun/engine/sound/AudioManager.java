// Stand-in for WiEngine's AudioManager (outside engine, no registry serves it): there is no sound device
// here, so it keeps only the background music's state.
package com.wiyun.engine.sound;

public class AudioManager {
	private static int backgroundMusic;

	public static void playBackgroundMusic(int resId) {
		backgroundMusic = resId;
	}

	public static void stopBackgroundMusic() {
		backgroundMusic = 0;
	}

	public static boolean isBackgroundPlaying() {
		return backgroundMusic != 0;
	}
}
