/*
 * Plays the game from a text file of steps under Robolectric, with the real game thread running.
 * After each step it waits 100 ms, writes the screen to a numbered PNG, and prints the step, the
 * screen index and any new toasts.
 */
package garlaro.host;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * 启动命令 (见 README): 以 Robolectric 为宿主运行游戏, 按步骤文件 (-Dsteps=文件) 操作:
 * "tap x y" (1280x720 坐标), "back", "wait 毫秒"。每步之后把画面写到 target/screens/stepN.png 并打印新的 Toast。
 */
@RunWith(GameRunner.class)
public class GameHost {
	@Test
	public void play() throws Exception {
		Host host = new Host();
		host.startThread();
		Files.createDirectories(Paths.get("target/screens"));
		int n = 0;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("steps", "steps.txt")))) {
			String[] w = line.trim().split("\\s+");
			// Blank lines and lines starting with # are skipped and get no step number. Any other
			// unknown word still counts as a step and produces a screenshot.
			if (w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			}
			if (w[0].equals("tap")) {
				host.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
			} else if (w[0].equals("back")) {
				host.back();
			} else if (w[0].equals("wait")) {
				host.waitMs(Long.parseLong(w[1]));
			}
			host.waitMs(100);
			String file = "target/screens/step" + (++n) + ".png";
			host.save(file);
			System.out.println("step " + n + ": " + line.trim() + " -> " + file + ", screen " + host.mc.screen_index);
			String toasts = host.newToasts();
			if (!toasts.isEmpty()) {
				System.out.print("toast: " + toasts);
			}
		}
		host.stopThread();
	}
}
