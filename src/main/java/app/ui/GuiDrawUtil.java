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
    public static final String[] buttonId = new String[] { "q", "w", "e", "r", "t", "x", "u", "i", "o", "p", "a", "s", "d", "m" };
    
    @SideOnly(Side.CLIENT)
	public static LabelRenderer label = new LabelRenderer();
	
	public static void log(String log)
	{
		System.out.println("[FGM] "+log);
	}
	
	public static void drawString(String text, int length, int height)
	{
		FMLClientHandler.instance().getClient().font.drawString(text, length, height, 16777215);
	}
	
	public static void drawCenteredString(String text, int length, int height)
	{
		Game ii = FMLClientHandler.instance().getClient();
		// Half the text width is subtracted to centre the text on length. 16777215 is 0xFFFFFF,
		// white.
		ii.font.drawString(text, length - ii.font.getStringWidth(text) / 2, height, 16777215);
	}
	
	public static ArrayList getVisibleEntities(Entity par0List, int world)
	{
		ArrayList hiddenList = new ArrayList();
		
		// The bounds grow by world horizontally and by 10 vertically. The result holds only
		// Widgets that are not hidden, and it is empty rather than null when none are found.
		Box mbb = par0List.bounds.inflate(world, 10D, world);
		List visible = par0List.container.getEntities(Entity.class, mbb);
		
		if(visible != null && !visible.isEmpty())
		{
			for(int x = 0; x < visible.size(); x++)
			{
				if((visible.get(x) instanceof Entity) && ((Entity) visible.get(x)).hidden == false)
				{
					hiddenList.add(visible.get(x));
				}
			}
		}
		return hiddenList;
	}
	
	public static void drawFrame(Game ii, int length, int height, int newLength, int newHeight, int r2, int g2, int b2)
	{
        // The first call fills the area grown by 2 px on each side with the translucent colour.
        // The next four draw opaque 3 px edges over it. E.g. length 10 and newLength 20 span x
        // from 8 to 32, and the left edge spans 8 to 11.
        drawRect(length - 2, height - 2, length + newLength + 2, height + newHeight + 2, r2, g2, b2, false, 2000000000);
        drawRect(length - 2, height - 2, length + newLength + 2, height + 1, r2, g2, b2, true, 2000000000);
        drawRect(length - 2, height + newHeight - 1, length + newLength	+ 2, height + newHeight + 2, r2, g2, b2, true, 2000000000);
        drawRect(length - 2, height - 2, length + 1, height + newHeight + 2, r2, g2, b2, true, 2000000000);
        drawRect(length + newLength - 1, height - 2, length + newLength 	+ 2, height + newHeight + 2, r2, g2, b2, true, 2000000000);
	}
	
	/**
	 * The 16 x 16 cell of a stack at (x, y), framed white when highlighted, with countText at its
	 * lower right. The item art is the host's; here the cell stays blank.
	 */
	public static void drawFrame(Tile stack, int x, int y, String countText, boolean highlighted)
	{
		Game ii = FMLClientHandler.instance().getClient();
		int c = highlighted ? 1 : 0;
		drawFrame(ii, x, y, 16, 16, c, c, c);
		ii.font.drawString(countText, x + 17 - ii.font.getStringWidth(countText), y + 9, 16777215);
	}
	
	public static void drawSimpleFrame(Game ii, int length, int height, int newLength, int newHeight)
	{
		int r2 = 0;
		int g2 = 0;
		int b2 = 1;
        drawRect(length - 2, height - 2, length + newLength + 2, height + newHeight + 2, r2, g2, b2, false, 2000000000);
        drawRect(length - 2, height - 2, length + newLength + 2, height + 1, r2, g2, b2, true, 2000000000);
        drawRect(length - 2, height + newHeight - 1, length + newLength + 2, height + newHeight + 2, r2, g2, b2, true, 2000000000);
        drawRect(length - 2, height - 2, length + 1, height + newHeight + 2, r2, g2, b2, true, 2000000000);
        drawRect(length + newLength - 1, height - 2, length + newLength + 2, height + newHeight + 2, r2, g2, b2, true, 2000000000);
	}
	
	public static void drawColorFrame(Game ii, int length, int height, double newLength, double newHeight, int r2, int g2, int b2, boolean normalColor)
	{
        drawRect(length - 2, height - 2, length + newLength + 2, height + newHeight + 2, r2, g2, b2, normalColor, 2000000000);
        drawRect(length - 2, height - 2, length + newLength + 2, height + 1, r2, g2, b2, true, 2000000000);
        drawRect(length - 2, height + newHeight - 1, length + newLength + 2, height + newHeight + 2, r2, g2, b2, true, 2000000000);
        drawRect(length - 2, height - 2, length + 1, height + newHeight + 2, r2, g2, b2, true, 2000000000);
        drawRect(length + newLength - 1, height - 2, length + newLength + 2, height + newHeight + 2, r2, g2, b2, true, 2000000000);
	}
	
	public static void drawRectF(Game ii, int length, int newLength, double height, double newHeight, float opacity, float normalColor, float colorFloat)
	{
		// height and newHeight act as the width and height added to length and newLength. This
		// overload always draws opaque.
		drawRect(length, newLength, length + height, newLength + newHeight, opacity, normalColor, colorFloat, true, 2000000000);
	}
	
	public static void drawRectF(Game ii, int length, int newLength, double height, double newHeight, boolean normalColor, float opacity, float normalFloat, float colorFloat)
	{
		drawRect(length, newLength, length + height, newLength + newHeight, opacity, normalFloat, colorFloat, normalColor, 2000000000);
	}
	
    public static void drawRect(double x1, double y1, double x2, double y2, float r, float g, float b, boolean normalColor, int color)
    {
        // Alpha comes from the top byte of color. Every caller passes 2000000000, whose top byte
        // is 119, so a is about 0.47. It is used only when normalColor is false.
        float a = (float)(color >> 24 & 255) / 255.0F;
        final Tessellator tesselator = Tessellator.instance;
        GL11.glEnable(GL11.GL_BLEND);
        // Texturing is off so the quad fills with the flat colour. Afterwards texturing is
        // re-enabled and blending is always left disabled, whatever the state was before.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glBlendFunc(770, 771);
        if(normalColor)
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
        Game fontRenderer = FMLClientHandler.instance().getClient();
        
        GL11.glTranslatef(0, 0, 0);
        Font isPlus = fontRenderer.font;
        GL11.glBlendFunc(770, 771);
        label.draw(isPlus, isPlus.getFontHeight(), en, x, y);
        if(canShowName)
        {
            // The text is drawn only when canShowName is true; the label is always drawn.
            label.drawText(isPlus, isPlus.getFontHeight(), en, x, y, text);
        }
        RenderState.end();
        GL11.glPopMatrix();
	}
	
	public static ArrayList downloadAndReadLines(String table, String updateURL)
    {
        try
        {
            downloadFile(table, updateURL);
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
        return readLines(table);
    }

    public static void downloadFile(String filetry, String updateURL) throws IOException
    {
        File file = new File(filetry);
        // Any old copy is deleted before the download. A failed download leaves no file or a
        // partial one.
        if (file.exists()) file.delete();

        BufferedInputStream in = null;
        FileOutputStream fout = null;
        try
        {
            in = new BufferedInputStream(new URL(updateURL).openStream());
            fout = new FileOutputStream(filetry);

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
        File verFile = new File(path);
        ArrayList lines = new ArrayList();
        try
        {
            FileReader fileReader = new FileReader(verFile);
            BufferedReader bufferedReader = new BufferedReader(fileReader);
            StringBuffer stringBuffer = new StringBuffer();
            String line;
            while ((line = bufferedReader.readLine()) != null)
            {
                stringBuffer.append(line);
                stringBuffer.append("\n");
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
        File verFile = new File(path);
        try
        {
            FileReader fileReader = new FileReader(verFile);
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
            String ret = stringBuffer.toString();
            return ret;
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
		// Each decimal digit indexes buttonId, so only the first ten letters occur, e.g. 205 gives
		// "eqx". A negative number fails, since parseInt of "-" throws NumberFormatException.
		String text = String.valueOf(number);

		String newText = "";

		for (int i = 0; i < text.length(); ++i)
		{
			int index = Integer.parseInt(String.valueOf(text.charAt(i)));
			newText += buttonId[index];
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
			for (int j = 0; j < buttonId.length; ++j)
			{
				if (String.valueOf(input.charAt(i)).equals(buttonId[j]))
				{
					text = text + "" + j;
				}
			}
		}

		return Integer.parseInt(text.trim());
	}
}
