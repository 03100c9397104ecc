/*
 * Loads and caches animation data and opens asset streams. getDAnimat keeps one DAnimatMap per id
 * in a shared table with a use count in time: a hit raises it, and remove lowers it, dropping and
 * releasing the entry at the last use. The stream helpers open files through
 * MainActivity.gactiviy's AssetManager after cutting the leading character, and they read blocks
 * that begin with a length.
 */
package scene;

import android.content.res.AssetManager;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import garlaro.main.MainActivity;
import garlaro.main.MainMIDlet;

/**
 * 动画资源管理器
 * 
 * 
 */
public class ResManager {

	/*
	 * 动画图片数据HASHTABLE容器
	 */
	public static Hashtable<String, DAnimatMap> animatContain = new Hashtable<String, DAnimatMap>();

	public ResManager() {
		
	}

	public static DAnimat getDAnimat(String animatId, int tpe) 
	{
		if (animatId.contains("_TRAN_")) 
		{
			// 缓存用原名, 与不翻转的同一动画分开
			return getDAnimat(animatId, tpe, true);
		} else 
		{
			// Ids without the marker load with isre false.
			return getDAnimat(animatId, tpe, false);
		}
	}
	/**
	 * 带引用计数缓存获取动画
	 */
	public static  synchronized DAnimat getDAnimat(String animatId, int tpe,boolean isre)
	{
		DAnimat tempanimat = null;
		DAnimatMap tmpMap = null;
		try
		{
			// Recreates the table if it was set to null elsewhere.
			if(animatContain==null)
			{
				animatContain = new Hashtable<String, DAnimatMap>();
			}
			if (animatContain.get(animatId) != null) 
			{
				tmpMap =(DAnimatMap) animatContain.get(animatId);
				// Every hit adds one use, so each successful get needs a matching remove before
				// the entry is released.
				tmpMap.time++;
				tempanimat = tmpMap.getAnimat();
			} else 
			{
				// The table key keeps the "_TRAN_" marker while the load name drops it, so flipped
				// and plain forms are cached apart. Failures are logged and null is returned.
				tmpMap = new DAnimatMap(animatId.replace("_TRAN_", ""), tpe,isre);
				animatContain.put(animatId, tmpMap);
				tempanimat = tmpMap.getAnimat();
			}
		} catch (Exception e)
		{
			MainMIDlet.debugCatch(e);
		}
		return tempanimat;
	}
	/**
	 * 不经缓存直接加载动画
	 */
	public static  synchronized DAnimat getDAnimatNotHashtable(String animatId, int tpe,boolean isre)
	{
		DAnimat tempanimat = null;
		DAnimatMap tmpMap = null;
		try
		{
		
			// Not stored in the table and not counted, so remove never sees it.
			tmpMap = new DAnimatMap(animatId, tpe,isre);
			tempanimat = tmpMap.getAnimat();
			
		} catch (Exception e)
		{
			MainMIDlet.debugCatch(e);
		}
		return tempanimat;
	}
	
	/**
	 * 内存回收
	 */
	public static  synchronized void removeAll() 
	{
		
		// Drops every entry without calling remove on its DAnimatMap.
		animatContain.clear();
	}
	
	public static synchronized  void remove(String animatId) 
	{
		if(animatContain != null && animatContain.get(animatId) != null)
		{
			DAnimatMap tmpMap = (DAnimatMap) animatContain.get(animatId) ;
			
			// Above one use, only the count drops. At one use, the entry leaves the table and its
			// data is released.
			if ( tmpMap.getTime() > 1) 
			{
				tmpMap.time--;
			}
			else
			{	
				animatContain.remove(animatId);
				tmpMap.remove();

			}
		}
	}
	public static InputStream openFileStream(String file)
	{
		// Resolves through the classpath of the String class, not through the assets used by the
		// other helpers.
		return  "".getClass().getResourceAsStream(file);
	}

	public static DataInputStream openDataFileStream(String file) 
	{
		// Appends ".role" when absent and cuts the leading "/", because asset paths are relative.
		// Example: "/data/hero" opens "data/hero.role".
		if (file.indexOf(".role")<0) 
		{
			file += ".role";
		}
		try 
		{
			AssetManager am = MainActivity.gactiviy.getAssets();
			file=file.substring(1);
			InputStream is = am.open(file);
			return new DataInputStream(is);
		} catch (Exception e) 
		{
			throw new RuntimeException("error loading file " + file, e);
		}
	}

	public static byte[] openStream(DataInputStream dis) throws IOException
	{
		return openStream(dis, 0);
	}

	public static byte[] openStream(DataInputStream dis, int offset)
			throws IOException 
		{
		// A block is a 4-byte big-endian length followed by that many bytes. readFully throws if
		// the stream ends early.
		dis.skip(offset);
		int size = dis.readInt();
		byte[] data = new byte[size];
		dis.readFully(data);
		return data;
		}
	
	public static  InputStream getInputStreamFromRes(String fileName) 
	{
		InputStream is = null;
		try 
		{
		
			AssetManager am = MainActivity.gactiviy.getAssets();
			fileName = fileName.substring(1);
			is = am.open(fileName);
			
		}
		catch (Exception e) 
		{
			try {
				// 改从 pig 目录下查找
				String path = fileName.substring(fileName.indexOf("/"));
				path = "pig" + path;
				AssetManager am = MainActivity.gactiviy.getAssets();
				is = am.open(path);
				return is;
			} 
			catch (IOException e1)
			{
				e1.printStackTrace();
			}
			throw new RuntimeException("error loading file " + fileName, e);
		}
		return is;
	}

	public static  DataInputStream loadSubStream(DataInputStream dis) throws IOException 
					{
		// Reads one length-prefixed block into memory, so the caller can parse it apart from the
		// outer stream.
		return new DataInputStream(new ByteArrayInputStream(openStream(dis)));
	}

}
