package app.ui;

import cpw.mods.fml.client.FMLClientHandler;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.awt.Desktop;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class GuiDrawUtil
{
    public static final String[] digitLetters = new String[] { "q", "w", "e", "r", "t", "x", "u", "i", "o", "p", "a", "s", "d", "m" };
    
    @SideOnly(Side.CLIENT)
	public static LabelRenderer label = new LabelRenderer();
	
	public static void log(String log)
	{
		System.out.println("[FGM] "+log);
	}
	
	public static void drawString(String text, int x, int y)
	{
		FMLClientHandler.instance().getClient().font.drawString(text, x, y, 16777215);
	}
	
	public static void drawCenteredString(String text, int x, int y)
	{
		Game game = FMLClientHandler.instance().getClient();
		// Half the text width is subtracted to centre the text on x. 16777215 is 0xFFFFFF,
		// white.
		game.font.drawString(text, x - game.font.getStringWidth(text) / 2, y, 16777215);
	}
	
	public static ArrayList getVisibleEntities(Entity entity, int range)
	{
		ArrayList visible = new ArrayList();
		
		// The bounds grow by range horizontally and by 10 vertically. The result holds only
		// entities that are not hidden, and it is empty rather than null when none are found.
		Box area = entity.bounds.inflate(range, 10D, range);
		List nearby = entity.container.getEntities(Entity.class, area);
		
		if(nearby != null && !nearby.isEmpty())
		{
			for(int i = 0; i < nearby.size(); i++)
			{
				if((nearby.get(i) instanceof Entity) && ((Entity) nearby.get(i)).hidden == false)
				{
					visible.add(nearby.get(i));
				}
			}
		}
		return visible;
	}
	
	public static void drawFrame(Game game, int x, int y, int width, int height, int r, int g, int b)
	{
        // The first call fills the area grown by 2 px on each side with the translucent colour.
        // The next four draw opaque 3 px edges over it. E.g. x 10 and width 20 span x
        // from 8 to 32, and the left edge spans 8 to 11.
        drawRect(x - 2, y - 2, x + width + 2, y + height + 2, r, g, b, false, 2000000000);
        drawRect(x - 2, y - 2, x + width + 2, y + 1, r, g, b, true, 2000000000);
        drawRect(x - 2, y + height - 1, x + width	+ 2, y + height + 2, r, g, b, true, 2000000000);
        drawRect(x - 2, y - 2, x + 1, y + height + 2, r, g, b, true, 2000000000);
        drawRect(x + width - 1, y - 2, x + width 	+ 2, y + height + 2, r, g, b, true, 2000000000);
	}
	
	/**
	 * The 16 x 16 cell of a stack at (x, y), framed white when highlighted, with countText at its
	 * lower right. The item art is the host's; here the cell stays blank.
	 */
	public static void drawFrame(Tile stack, int x, int y, String countText, boolean highlighted)
	{
		Game game = FMLClientHandler.instance().getClient();
		int c = highlighted ? 1 : 0;
		drawFrame(game, x, y, 16, 16, c, c, c);
		game.font.drawString(countText, x + 17 - game.font.getStringWidth(countText), y + 9, 16777215);
	}
	
	public static void drawSimpleFrame(Game game, int x, int y, int width, int height)
	{
		int r = 0;
		int g = 0;
		int b = 1;
        drawRect(x - 2, y - 2, x + width + 2, y + height + 2, r, g, b, false, 2000000000);
        drawRect(x - 2, y - 2, x + width + 2, y + 1, r, g, b, true, 2000000000);
        drawRect(x - 2, y + height - 1, x + width + 2, y + height + 2, r, g, b, true, 2000000000);
        drawRect(x - 2, y - 2, x + 1, y + height + 2, r, g, b, true, 2000000000);
        drawRect(x + width - 1, y - 2, x + width + 2, y + height + 2, r, g, b, true, 2000000000);
	}
	
	public static void drawColorFrame(Game game, int x, int y, double width, double height, int r, int g, int b, boolean opaque)
	{
        drawRect(x - 2, y - 2, x + width + 2, y + height + 2, r, g, b, opaque, 2000000000);
        drawRect(x - 2, y - 2, x + width + 2, y + 1, r, g, b, true, 2000000000);
        drawRect(x - 2, y + height - 1, x + width + 2, y + height + 2, r, g, b, true, 2000000000);
        drawRect(x - 2, y - 2, x + 1, y + height + 2, r, g, b, true, 2000000000);
        drawRect(x + width - 1, y - 2, x + width + 2, y + height + 2, r, g, b, true, 2000000000);
	}
	
	public static void drawRectF(Game game, int x, int y, double width, double height, float r, float g, float b)
	{
		// width and height are added to x and y for the far corner. This
		// overload always draws opaque.
		drawRect(x, y, x + width, y + height, r, g, b, true, 2000000000);
	}
	
	public static void drawRectF(Game game, int x, int y, double width, double height, boolean opaque, float r, float g, float b)
	{
		drawRect(x, y, x + width, y + height, r, g, b, opaque, 2000000000);
	}
	
    public static void drawRect(double x1, double y1, double x2, double y2, float r, float g, float b, boolean opaque, int color)
    {
        // Alpha comes from the top byte of color. Every caller passes 2000000000, whose top byte
        // is 119, so a is about 0.47. It is used only when opaque is false.
        float a = (color >> 24 & 255) / 255.0F;
        final Tessellator tesselator = Tessellator.instance;
        GL11.glEnable(GL11.GL_BLEND);
        // Texturing is off so the quad fills with the flat colour. Afterwards texturing is
        // re-enabled and blending is always left disabled, whatever the state was before.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        if(opaque)
        {
            GL11.glColor3f(r, g, b);
        } else
        {
            GL11.glColor4f(r, g, b, a);
        }
        tesselator.startQuads();
        tesselator.addVertex(x1, y2, 0.0D);
        tesselator.addVertex(x2, y2, 0.0D);
        tesselator.addVertex(x2, y1, 0.0D);
        tesselator.addVertex(x1, y1, 0.0D);
        tesselator.draw();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glDisable(GL11.GL_BLEND);
    }
    
	public static void drawNameTag(Entity en, int x, int y, String text, boolean canShowName)
	{
        GL11.glPushMatrix();
        Game game = FMLClientHandler.instance().getClient();
        
        GL11.glTranslatef(0, 0, 0);
        Font font = game.font;
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        label.draw(font, font.getFontHeight(), en, x, y);
        if(canShowName)
        {
            // The text is drawn only when canShowName is true; the label is always drawn.
            label.drawText(font, font.getFontHeight(), en, x, y, text);
        }
        RenderState.end();
        GL11.glPopMatrix();
	}
	
	public static ArrayList downloadAndReadLines(String path, String updateURL)
    {
        try
        {
            downloadFile(path, updateURL);
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // Download errors are only printed. The lines are still read, giving an empty list when no
        // file exists.
        return readLines(path);
    }

    public static void downloadFile(String path, String updateURL) throws IOException
    {
        File file = new File(path);
        // Any old copy is deleted before the download. A failed download leaves no file or a
        // partial one.
        if (file.exists()) file.delete();

        BufferedInputStream in = null;
        FileOutputStream fout = null;
        try
        {
            in = new BufferedInputStream(new URL(updateURL).openStream());
            fout = new FileOutputStream(path);

            byte data[] = new byte[1024];
            int count;
            while ((count = in.read(data, 0, 1024)) != -1)
            {
                fout.write(data, 0, count);
            }
        }
        finally
        {
            if (in != null)
            {
                in.close();
            }
            if (fout != null)
            {
                fout.close();
            }
        }
    }
    
    public static ArrayList readLines(String path)
    {
        File file = new File(path);
        ArrayList lines = new ArrayList();
        try
        {
            FileReader fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            String line;
            while ((line = bufferedReader.readLine()) != null)
            {
                lines.add(line);
            }
            // On an IOException the lines read so far are returned.
            fileReader.close();
        }

        catch (IOException e)
        {
            e.printStackTrace();
        }
        return lines;
    }
    
    public static String readFileToString(String path)
    {
        File file = new File(path);
        try
        {
            FileReader fileReader = new FileReader(file);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            StringBuffer stringBuffer = new StringBuffer();
            String line;
            while ((line = bufferedReader.readLine()) != null)
            {
                stringBuffer.append(line);
                stringBuffer.append("\n");
            }
            fileReader.close();
            // Every line, including the last, ends in "\n". On failure this method returns null.
            return stringBuffer.toString();
        }

        catch (IOException e)
        {
            e.printStackTrace();
        }

        return null;
    }
    
    public static void openUrl(String url)
    {
    	try
    	{
    	    // When browsing is unsupported nothing happens. A malformed URI is caught and printed.
    	    if (Desktop.isDesktopSupported())
    	    {
    	        Desktop desktop = Desktop.getDesktop();
    	        if (desktop.isSupported(Desktop.Action.BROWSE))
    	        {
    	            desktop.browse(new URI(url));
    	        }
    	    }
    	}
    	catch ( Exception e)
    	{
    	    e.printStackTrace();
    	}
    }
    
 	public static void drawIcon(Game ii, int iconStartX, int iconStartY, int iconWidth, int iconHeight, int textureWidth, double size)
 	{
 		// Both sizes are scaled by textureWidth, e.g. iconWidth 2 with textureWidth 16 gives 32.
 		iconWidth *= textureWidth;
 		iconHeight *= textureWidth;

 		GL11.glPushMatrix();
 		GL11.glEnable(GL11.GL_BLEND);
 		ii.textureManager.bindTexture(new TextureRef("starwars", "textures/Gui/icons.png"));

 		// Scaling comes before the draw, so size scales the icon position as well as its size.
 		// Push and pop restore the matrix afterwards.
 		GL11.glScaled(size, size, size);
 		ii.gui.drawTexturedRect(iconStartX, iconStartY, iconWidth, iconHeight, textureWidth, textureWidth);
 		GL11.glDisable(GL11.GL_BLEND);
 		GL11.glPopMatrix();
 	}
    
    /**
	 * Encodes an integer as a string, one letter per digit.
	 */
	public static String encodeNumber(int number)
	{
		// Each decimal digit indexes digitLetters, so only the first ten letters occur, e.g. 205 gives
		// "eqx". A negative number fails, since parseInt of "-" throws NumberFormatException.
		String text = String.valueOf(number);

		String newText = "";

		for (int i = 0; i < text.length(); ++i)
		{
			int index = Integer.parseInt(String.valueOf(text.charAt(i)));
			newText += digitLetters[index];
		}

		return newText;
	}
	
	/**
	 * Decodes a string to an integer.
	 */
	public static int decodeNumber(String input)
	{
		// Each char is matched against all 14 letters and its index appended, so a to m add two
		// digits ("a" adds "10"). Unknown chars are skipped; if none match, text stays empty and
		// parseInt throws NumberFormatException, as it does when the digits overflow int.
		String text = "";

		for (int i = 0; i < input.length(); ++i)
		{
			for (int j = 0; j < digitLetters.length; ++j)
			{
				if (String.valueOf(input.charAt(i)).equals(digitLetters[j]))
				{
					text = text + "" + j;
				}
			}
		}

		return Integer.parseInt(text.trim());
	}
}
