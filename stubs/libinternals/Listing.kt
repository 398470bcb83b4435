/* Stand-in for the player UI library's settings list adapter type. */
package listing

interface ItemAdapter
