// Stand-in for WiEngine's Label (outside engine, no registry serves it): a text node. Nothing is drawn;
// its size is worked out from the text and the font size (0.6 of the size a character, 1.2 a line).
package com.wiyun.engine.nodes;

public class Label extends Node {
	private String text;
	private float fontSize;

	protected Label(String text, float fontSize) {
		this.text = text;
		this.fontSize = fontSize;
		measure();
	}

	public static Label make(String text) {
		return new Label(text, 18);
	}

	public static Label make(String text, float fontSize) {
		return new Label(text, fontSize);
	}

	public void setText(String text) {
		this.text = text;
		measure();
	}

	public String getText() {
		return text;
	}

	public void setFontSize(float fontSize) {
		this.fontSize = fontSize;
		measure();
	}

	/**
	 * The style is ignored here, unlike WiEngine, which applies it.
	 */
	public void setFontStyle(int style) {
	}

	private void measure() {
		String[] lines = text.split("\n", -1);
		int longest = 0;
		for (String line : lines) {
			longest = Math.max(longest, line.codePointCount(0, line.length()));
		}
		width = longest * fontSize * 0.6f;
		height = lines.length * fontSize * 1.2f;
	}
}
