/*
 * The application's image-loader host: Coil's ImageLoaderFactory.
 */
package host

typealias ApiHost = coil.ImageLoaderFactory
