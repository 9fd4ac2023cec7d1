// Stand-in for a Bukkit server (the host): loads one plugin, plays players and the console from text, runs ticks.
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
    public final Map<String, Person> players = new LinkedHashMap<>();
    public final Console console = new Console();
    final File root;
    PluginDescriptionFile loading;
    private JavaPlugin plugin;
    private boolean echo;
    private long currentTick;
    private final List<Handler> handlers = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private final Logger logger = Logger.getLogger("StandInServer");

    record Handler(Listener listener, Method method) {
    }

    record Task(long due, Runnable runnable) implements BukkitTask {
    }

    public class Sender implements CommandSender {
        public final List<String> received = new ArrayList<>();
        private final String name;
        private final Set<String> permissions;

        Sender(String name, Set<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }

        @Override
        public void sendMessage(String message) {
            received.add(message);
            if (echo) {
                System.out.println("[" + name + "] " + message);
            }
        }

        @Override
        public String getName() { return name; }

        @Override
        public boolean hasPermission(String permission) {
            return permissions == null || permissions.contains(permission);
        }
    }

    public class Console extends Sender implements ConsoleCommandSender {
        Console() {
            super("CONSOLE", null);
        }
    }

    public class Person extends Sender implements Player {
        Person(String name, Set<String> permissions) {
            super(name, permissions);
        }

        @Override
        public UUID getUniqueId() {
            // Hashes the bare name, so these UUIDs differ from Bukkit's offline-mode ones, which
            // hash OfflinePlayer: followed by the name.
            return UUID.nameUUIDFromBytes(getName().getBytes(StandardCharsets.UTF_8));
        }
    }

    public StandInServer(File root) {
        this.root = root;
        Bukkit.setServer(this);
    }

    public synchronized JavaPlugin load(ClassLoader loader) throws Exception {
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            loading = new PluginDescriptionFile(in);
        }
        plugin = (JavaPlugin) Class.forName(loading.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.enabled = true;
        plugin.onEnable();
        return plugin;
    }

    public synchronized void disable() {
        plugin.enabled = false;
        plugin.onDisable();
    }

    public synchronized void line(String line) {
        String[] words = line.trim().split(" +");
        if (line.startsWith("/")) {
            command(console, line);
        } else if (words[0].equals("join")) {
            Person player = new Person(words[1], Set.of(Arrays.copyOfRange(words, 2, words.length)));
            players.put(player.getName(), player);
            callEvent(new PlayerJoinEvent(player));
        } else if (words[0].equals("quit")) {
            callEvent(new PlayerQuitEvent(players.get(words[1])));
            players.remove(words[1]);
        } else if (players.containsKey(words[0])) {
            chat(players.get(words[0]), line.trim().substring(words[0].length()).trim());
        }
    }

    private void chat(Person player, String text) {
        if (text.startsWith("/")) {
            command(player, text);
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
        callEvent(event);
        if (!event.isCancelled()) {
            broadcastMessage("<" + player.getName() + "> " + event.getMessage());
        }
    }

    private void command(CommandSender sender, String text) {
        String[] words = text.substring(1).split(" +");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            // Unlike Bukkit's PluginCommand, the plugin.yml permission is never checked, and a
            // false result sends no usage text.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private void callEvent(Object event) {
        // Handlers run in registration order and EventPriority is ignored, unlike Bukkit, which
        // sorts handlers by priority.
        for (Handler handler : handlers) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (ReflectiveOperationException e) {
                    logger.log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName(), e.getCause());
                }
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are found, whereas Bukkit also registers non-public handlers
        // declared on the listener class.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Handler(listener, method));
            }
        }
    }

    public synchronized void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            List<Task> due = tasks.stream().filter(task -> task.due <= currentTick).toList();
            tasks.removeAll(due);
            due.forEach(task -> task.runnable.run());
        }
    }

    @Override
    public synchronized BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskLaterAsynchronously(plugin, task, 1);
    }

    // here asynchronous tasks run on the tick too
    @Override
    public synchronized BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable runnable, long delay) {
        Task task = new Task(currentTick + Math.max(1, delay), runnable);
        tasks.add(task);
        return task;
    }

    @Override
    public Collection<Person> getOnlinePlayers() { return players.values(); }

    @Override
    public ConsoleCommandSender getConsoleSender() { return console; }

    @Override
    public PluginManager getPluginManager() { return this; }

    @Override
    public BukkitScheduler getScheduler() { return this; }

    @Override
    public Logger getLogger() { return logger; }

    /**
     * Fixed to false, whereas Bukkit reports the server's setting.
     */
    @Override
    public boolean getOnlineMode() { return false; }

    @Override
    public String getVersion() { return "stand-in"; }

    @Override
    public String getName() { return "StandInServer"; }

    @Override
    public int broadcastMessage(String message) {
        players.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
        // Counts players only; Bukkit's count also includes the console, which received the
        // message too.
        return players.size();
    }

    @Override
    public int broadcast(String message, String permission) {
        // The console is left out here, whereas Bukkit also sends to it when it holds the
        // permission.
        List<Person> receivers = players.values().stream().filter(player -> player.hasPermission(permission)).toList();
        receivers.forEach(player -> player.sendMessage(message));
        return receivers.size();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        server.echo = true;
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader()));
        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(() -> server.tick(1), 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                server.line(line);
            }
        }
        server.disable();
        System.exit(0);
    }
}
