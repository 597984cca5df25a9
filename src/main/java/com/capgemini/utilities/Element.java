/*
 * Holds the fields Gson fills from the recorder's JSON for one element: its id, name, path, size
 * and position. A field that the JSON lacks keeps its default, null for the strings and objects
 * and 0 for the ints.
 */
package com.capgemini.utilities;

/**
 * An element that the recorder's script captured, read from its JSON with Gson.
 */
public class Element
{
	private String id;
	private String name;
	private String path;
	private Dimension dimension;
	private Position position;

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getPath()
	{
		return path;
	}

	public Dimension getDimension()
	{
		return dimension;
	}

	public Position getPosition()
	{
		return position;
	}

	/**
	 * Gson fills w and h by field name, so the JSON must use exactly these keys.
	 */
	public static class Dimension
	{
		private int w;
		private int h;

		public int getW()
		{
			return w;
		}

		public int getH()
		{
			return h;
		}
	}

	/**
	 * As with Dimension, x and y are matched by field name.
	 */
	public static class Position
	{
		private int x;
		private int y;

		public int getX()
		{
			return x;
		}

		public int getY()
		{
			return y;
		}
	}
}
