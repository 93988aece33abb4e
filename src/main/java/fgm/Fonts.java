/*
 * Loads TrueType files through the game's resource manager, turns them into Slick UnicodeFont
 * renderers, and draws strings with them under temporary GL transforms. Fonts are built two ways:
 * the six descriptor constants each build one renderer lazily on the first getRenderer call, while
 * loadFonts eagerly fills static fields for five families at thirteen sizes each. Both ways end in
 * createUnicodeFont, whose glyph loading needs a live GL context. Each drawing method pushes the
 * matrix, scales or translates, enables blending, draws, then pops the matrix and leaves blending
 * disabled.
 */
package fgm;

import static org.lwjgl.opengl.GL11.*;

import java.awt.Font;
import java.io.InputStream;

import app.ui.*;

import org.newdawn.slick.Color;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.TrueTypeFont;
import org.newdawn.slick.UnicodeFont;
import org.newdawn.slick.font.effects.ColorEffect;
import org.newdawn.slick.opengl.TextureImpl;

public class Fonts {

	/** Font descriptors: family file, AWT style and design size (text about that many design px tall). */
	public static final Fonts FONT_RobotoMedium_14 = new Fonts("Roboto.ttf", Font.PLAIN, 14);
	public static final Fonts FONT_RobotoMedium_16 = new Fonts("Roboto.ttf", Font.PLAIN, 16);
	public static final Fonts FONT_RobotoMedium_18 = new Fonts("Roboto.ttf", Font.PLAIN, 18);
	public static final Fonts FONT_RobotoBold_24 = new Fonts("Roboto.ttf", Font.BOLD, 24);
	public static final Fonts FONT_RobotoBold_40 = new Fonts("Roboto.ttf", Font.BOLD, 40);
	public static final Fonts FONT_EuropeNormal = new Fonts("EuropeNormal.ttf", Font.PLAIN, 16);

	/**
	 * File name under the resource folder "font/" in the "starwars" namespace.
	 */
	private final String ttf;
	/**
	 * AWT style constant applied with deriveFont(style), which keeps the loaded size.
	 */
	private final int style;
	/**
	 * Halved when the renderer is built, because callers draw it at scale 2.
	 */
	private final float designSize;
	/**
	 * Null until the first getRenderer call succeeds, then cached for the life of the descriptor.
	 */
	private UnicodeFont renderer;

	/**
	 * Private, so the six constants above are the only descriptors.
	 */
	private Fonts(String ttf, int style, float designSize) {
		this.ttf = ttf;
		this.style = style;
		this.designSize = designSize;
	}

	/**
	 * The descriptor's font, built on first use (needs GL). Its units are half design pixels:
	 * callers draw it at Layout.scale(2).
	 */
	public UnicodeFont getRenderer() {
		if (renderer == null) {
			// Try-with-resources closes the stream once the AWT font has been read from it.
			try (InputStream in = Game.getInstance().getResourceManager().getResource(new TextureRef("starwars", "font/" + ttf)).getInputStream()) {
				Font awt = Font.createFont(Font.TRUETYPE_FONT, in);
				// Example: FONT_RobotoBold_24 gives a bold 12-point UnicodeFont, which reads as 24
				// design pixels when drawn at Layout.scale(2).
				renderer = createUnicodeFont(awt.deriveFont(style), designSize / 2);
			} catch (Exception e) {
				// Any load or glyph failure is rethrown unchecked, naming the file; renderer stays
				// null, so the next call tries again.
				throw new IllegalStateException("font " + ttf, e);
			}
		}
		return renderer;
	}

	/**
	 * Base font for the starWars fields below; every one of those fields stays null until
	 * loadFonts runs.
	 */
	private static Font starWarsFont;
	public static UnicodeFont starWars48, starWars42, starWars32, starWars30, starWars28, starWars26, starWars24, starWars22, starWars20, starWars18, starWars16, starWars14, starWars36;

	private static Font robotoFont;
	public static UnicodeFont roboto48, roboto42, roboto32, roboto30, roboto28, roboto26, roboto24, roboto22, roboto20, roboto18, roboto16, roboto14, roboto36;
	
	private static Font europeBoldFont;
	public static UnicodeFont europeBold48, europeBold42, europeBold32, europeBold30, europeBold28, europeBold26, europeBold24, europeBold22, europeBold20, europeBold18, europeBold16, europeBold14, europeBold36;
	
	private static Font europeNormalFont;
	public static UnicodeFont europeNormal48, europeNormal42, europeNormal32, europeNormal30, europeNormal28, europeNormal26, europeNormal24, europeNormal22, europeNormal20, europeNormal18, europeNormal16, europeNormal14, europeNormal36;
	
	private static Font europeExtFont;
	public static UnicodeFont europeExt48, europeExt42, europeExt32, europeExt30, europeExt28, europeExt26, europeExt24, europeExt22, europeExt20, europeExt18, europeExt16, europeExt14, europeExt36;

	/**
	 * Components are 0–255 ints; both are fully opaque.
	 */
	public static Color mediumGray = new Color(144, 144, 144, 255);
	public static Color lightGray = new Color(233, 233, 233, 255);
	
	public static void loadFonts() {

		// On failure the stack trace is printed and the base font keeps its previous value (null
		// on the first call), so the createUnicodeFont calls below then throw a
		// NullPointerException from deriveFont.
		try (InputStream in = Game.getInstance().getResourceManager().getResource(new TextureRef("starwars", "font/font.ttf")).getInputStream()) {
			starWarsFont = Font.createFont(Font.TRUETYPE_FONT, in);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Each size derives its own AWT font and loads a full glyph set, so every field holds a
		// separate glyph texture.
		starWars48 = createUnicodeFont(starWarsFont, 48f);
		starWars42 = createUnicodeFont(starWarsFont, 42f);
		starWars32 = createUnicodeFont(starWarsFont, 32f);
		starWars30 = createUnicodeFont(starWarsFont, 30f);
		starWars28 = createUnicodeFont(starWarsFont, 28f);
		starWars26 = createUnicodeFont(starWarsFont, 26f);
		starWars24 = createUnicodeFont(starWarsFont, 24f);
		starWars22 = createUnicodeFont(starWarsFont, 22f);
		starWars20 = createUnicodeFont(starWarsFont, 20f);
		starWars18 = createUnicodeFont(starWarsFont, 18f);
		starWars16 = createUnicodeFont(starWarsFont, 16f);
		starWars14 = createUnicodeFont(starWarsFont, 14f);
		starWars36 = createUnicodeFont(starWarsFont, 36f);
		
		// Same pattern as the starWars block, with the Roboto file.
		try (InputStream in = Game.getInstance().getResourceManager().getResource(new TextureRef("starwars", "font/Roboto.ttf")).getInputStream()) {
			robotoFont = Font.createFont(Font.TRUETYPE_FONT, in);
		} catch (Exception e) {
			e.printStackTrace();
		}

		roboto48 = createUnicodeFont(robotoFont, 48f);
		roboto42 = createUnicodeFont(robotoFont, 42f);
		roboto32 = createUnicodeFont(robotoFont, 32f);
		roboto30 = createUnicodeFont(robotoFont, 30f);
		roboto28 = createUnicodeFont(robotoFont, 28f);
		roboto26 = createUnicodeFont(robotoFont, 26f);
		roboto24 = createUnicodeFont(robotoFont, 24f);
		roboto22 = createUnicodeFont(robotoFont, 22f);
		roboto20 = createUnicodeFont(robotoFont, 20f);
		roboto18 = createUnicodeFont(robotoFont, 18f);
		roboto16 = createUnicodeFont(robotoFont, 16f);
		roboto14 = createUnicodeFont(robotoFont, 14f);
		roboto36 = createUnicodeFont(robotoFont, 36f);
		
		try (InputStream in = Game.getInstance().getResourceManager().getResource(new TextureRef("starwars", "font/EuropeBold.ttf")).getInputStream()) {
			europeBoldFont = Font.createFont(Font.TRUETYPE_FONT, in);
		} catch (Exception e) {
			e.printStackTrace();
		}

		europeBold48 = createUnicodeFont(europeBoldFont, 48f);
		europeBold42 = createUnicodeFont(europeBoldFont, 42f);
		europeBold32 = createUnicodeFont(europeBoldFont, 32f);
		europeBold30 = createUnicodeFont(europeBoldFont, 30f);
		europeBold28 = createUnicodeFont(europeBoldFont, 28f);
		europeBold26 = createUnicodeFont(europeBoldFont, 26f);
		europeBold24 = createUnicodeFont(europeBoldFont, 24f);
		europeBold22 = createUnicodeFont(europeBoldFont, 22f);
		europeBold20 = createUnicodeFont(europeBoldFont, 20f);
		europeBold18 = createUnicodeFont(europeBoldFont, 18f);
		europeBold16 = createUnicodeFont(europeBoldFont, 16f);
		europeBold14 = createUnicodeFont(europeBoldFont, 14f);
		europeBold36 = createUnicodeFont(europeBoldFont, 36f);
		
		try (InputStream in = Game.getInstance().getResourceManager().getResource(new TextureRef("starwars", "font/EuropeNormal.ttf")).getInputStream()) {
			europeNormalFont = Font.createFont(Font.TRUETYPE_FONT, in);
		} catch (Exception e) {
			e.printStackTrace();
		}

		europeNormal48 = createUnicodeFont(europeNormalFont, 48f);
		europeNormal42 = createUnicodeFont(europeNormalFont, 42f);
		europeNormal32 = createUnicodeFont(europeNormalFont, 32f);
		europeNormal30 = createUnicodeFont(europeNormalFont, 30f);
		europeNormal28 = createUnicodeFont(europeNormalFont, 28f);
		europeNormal26 = createUnicodeFont(europeNormalFont, 26f);
		europeNormal24 = createUnicodeFont(europeNormalFont, 24f);
		europeNormal22 = createUnicodeFont(europeNormalFont, 22f);
		europeNormal20 = createUnicodeFont(europeNormalFont, 20f);
		europeNormal18 = createUnicodeFont(europeNormalFont, 18f);
		europeNormal16 = createUnicodeFont(europeNormalFont, 16f);
		europeNormal14 = createUnicodeFont(europeNormalFont, 14f);
		europeNormal36 = createUnicodeFont(europeNormalFont, 36f);
		
		// Last family; the sizes follow the same order as every block above, 36 assigned last.
		try (InputStream in = Game.getInstance().getResourceManager().getResource(new TextureRef("starwars", "font/EuropeExt.ttf")).getInputStream()) {
			europeExtFont = Font.createFont(Font.TRUETYPE_FONT, in);
		} catch (Exception e) {
			e.printStackTrace();
		}

		europeExt48 = createUnicodeFont(europeExtFont, 48f);
		europeExt42 = createUnicodeFont(europeExtFont, 42f);
		europeExt32 = createUnicodeFont(europeExtFont, 32f);
		europeExt30 = createUnicodeFont(europeExtFont, 30f);
		europeExt28 = createUnicodeFont(europeExtFont, 28f);
		europeExt26 = createUnicodeFont(europeExtFont, 26f);
		europeExt24 = createUnicodeFont(europeExtFont, 24f);
		europeExt22 = createUnicodeFont(europeExtFont, 22f);
		europeExt20 = createUnicodeFont(europeExtFont, 20f);
		europeExt18 = createUnicodeFont(europeExtFont, 18f);
		europeExt16 = createUnicodeFont(europeExtFont, 16f);
		europeExt14 = createUnicodeFont(europeExtFont, 14f);
		europeExt36 = createUnicodeFont(europeExtFont, 36f);	
	}

	//draw text with defaults
	public static void drawText(String sentence, float x, float y, UnicodeFont font, Color color) {
		// The 0.25 scale lets the font draw at four times the on-screen size, so coordinates are
		// multiplied by 4 to land back at (x, y).
		glPushMatrix();
		glScalef(0.25f, 0.25f, 0.25f);
		glEnable(GL_BLEND);
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		// Example: x=10, y=5 draws at (40, 27) in scaled space, which is (10, 6.75) on screen; the
		// +7 moves text 1.75 units down.
		font.drawString(x*4, y*4+7, sentence, color);
		// Resets the current GL colour to opaque white after the text colour was used.
		glColor4f(1, 1, 1, 1);
		glDisable(GL_BLEND);
		glPopMatrix();
	}
	
	public static void drawText(String sentence, float x, float y, float scale, UnicodeFont font, Color color) {
		glPushMatrix();
		// Translating first makes (x, y) the text origin, so scale changes glyph size without
		// moving the text.
		glTranslatef(x,y,0);
		glScalef(scale, scale, 1f);
		glEnable(GL_BLEND);
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		font.drawString(0, 0, sentence, color);
		glColor4f(1, 1, 1, 1);
		glDisable(GL_BLEND);
		glPopMatrix();
	}
	
	/** Draws text in an ARGB colour; alpha 0 stays invisible. */
	public static void drawText(UnicodeFont font, String text, float x, float y, float scale, int argb) {
		// Unpacks ARGB bytes; alpha uses >>> so 0x80FF0000 gives alpha 128, red 255, green 0 and
		// blue 0 rather than a negative alpha.
		drawText(text, x, y, scale, font, new Color(argb >> 16 & 255, argb >> 8 & 255, argb & 255, argb >>> 24));
	}

	/**
	 * Unlike the first drawText, this adds no +7 offset, sets no blend function and does not reset
	 * the GL colour.
	 */
	public static void drawTextNoAlphaTest(String sentence, float x, float y, UnicodeFont font, Color color) {
		glPushMatrix();
		glScalef(0.25f, 0.25f, 0.25f);
		// Alpha test is off while drawing and switched on afterwards, whatever its state was
		// before the call.
		glDisable(GL_ALPHA_TEST);
		glEnable(GL_BLEND);
		font.drawString(x*4, y*4, sentence, color);
		glDisable(GL_BLEND);
		glEnable(GL_ALPHA_TEST);
		glPopMatrix();
	}

	/**
	 * Same 4× scaling for a TrueTypeFont, with no vertical offset and no colour reset.
	 */
	public static void drawText(String sentence, float x, float y, TrueTypeFont font, Color color) {
		glPushMatrix();
		glScalef(0.25f, 0.25f, 0.25f);
		glEnable(GL_BLEND);
		glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
		font.drawString(x*4,y*4,sentence, color);
		glDisable(GL_BLEND);
		glPopMatrix();
	}

	//draw text with slick font class
	public static void drawText(String text, float x, float y, Color color, org.newdawn.slick.Font font) {
		// Clears Slick's record of the bound texture so the font's glyph texture is bound afresh.
		TextureImpl.bindNone();
		glPushMatrix();
		glScalef(0.25f, 0.25f, 0.25f);
		glEnable(GL_BLEND);
		font.drawString(x*4, y*4, text, color);
		glDisable(GL_BLEND);
		glPopMatrix();
	}

	/**
	 * The raw list returned by getEffects makes the add call unchecked.
	 */
	@SuppressWarnings("unchecked")
	private static UnicodeFont createUnicodeFont(Font font, float size) {
		UnicodeFont uFont;
		uFont = new UnicodeFont(font.deriveFont(size));
		uFont.addAsciiGlyphs();
		// Covers code points 32 to 1200 on top of ASCII.
		uFont.addGlyphs(32, 1200);
		// White glyphs leave the colour passed to drawString as the only tint.
		uFont.getEffects().add(new ColorEffect(java.awt.Color.WHITE));
		try {
			// Renders every queued glyph to a texture, so this needs a current GL context.
			uFont.loadGlyphs();
		} catch (SlickException e) {
			// Rewrapped unchecked so the loading methods need not declare SlickException.
			throw new IllegalStateException(e);
		}
		return uFont;
	}

}
