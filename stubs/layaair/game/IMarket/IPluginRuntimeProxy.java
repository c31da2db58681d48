package layaair.game.IMarket;

/**
 * Stand-in for the game engine's runtime proxy type (a whole engine, not rebuilt here): the
 * stand-in engine asks the proxy for nothing.
 */
public interface IPluginRuntimeProxy {
}
